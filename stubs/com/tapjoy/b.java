// Stand-in for the shipped name of Tapjoy's TJActionRequest (no registry serves the SDK).
package com.tapjoy;

public interface b {
}
