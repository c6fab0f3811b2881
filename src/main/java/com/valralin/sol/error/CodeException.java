/*
 * Exception carrying a numeric code; getCode returns the connectionCode given at construction.
 */
package com.valralin.sol.error;

public class CodeException extends Exception {
  private Integer code;
  
  public CodeException(int errorCode, int connectionCode) {
    this.code = Integer.valueOf(connectionCode);
  }
  
  public Integer getCode() {
    return this.code;
  }
}
