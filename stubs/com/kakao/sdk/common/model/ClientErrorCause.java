// Stand-in for the Kakao SDK's ClientErrorCause (no registry serves the SDK).
package com.kakao.sdk.common.model;

public enum ClientErrorCause {
    Cancelled,
    TokenNotFound
}
