/*
 * Turns byte arrays into Strings with a named charset, giving null for null input and rethrowing
 * an unsupported charset as an unchecked IllegalStateException that names the charset.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.dac.base64;

import java.io.UnsupportedEncodingException;

public class Base64StringUtils
{
  public static String newStringUtf8(byte[] bytes)
  {
    return newString(bytes, "UTF-8");
  }

  public static String newString(byte[] bytes, String charsetName)
  {
    String result = null;
    try
    {
      if (bytes != null)
        result = new String(bytes, charsetName);
    }
    catch (UnsupportedEncodingException e)
    {
      throw illegalEncoding(charsetName, e);
    }

    return result;
  }

  private static IllegalStateException illegalEncoding(String charsetName, UnsupportedEncodingException e)
  {
    return new IllegalStateException(charsetName + ": " + e);
  }
}
