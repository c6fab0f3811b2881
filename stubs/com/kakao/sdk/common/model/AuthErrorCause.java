// Stand-in for the Kakao SDK's AuthErrorCause (no registry serves the SDK).
package com.kakao.sdk.common.model;

public enum AuthErrorCause {
    AccessDenied
}
