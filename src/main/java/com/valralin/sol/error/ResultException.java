/*
 * Exception pairing a message with an int code, such as an HTTP status.
 */
package com.valralin.sol.error;

public class ResultException extends Exception{
    
  private int code;

  public ResultException(int code, String message) {
    super(message);
    this.code = code;
  }
  
  public int getCode() {
    return this.code;
  }
}
