package com.mivaro.oneplayer.commonutils.snstatistics.dac.base64;

import java.io.UnsupportedEncodingException;

public class Base64StringUtils
{
  public static String newStringUtf8(byte[] bytes)
  {
    return newString(bytes, "UTF-8");
  }

  /**
   * Null bytes give null. An unknown charset is rethrown as IllegalStateException naming that
   * charset.
   */
  public static String newString(byte[] bytes, String charsetName)
  {
    String str = null;
    try
    {
      if (bytes != null)
        str = new String(bytes, charsetName);
    }
    catch (UnsupportedEncodingException e)
    {
      throw illegalEncoding(charsetName, e);
    }

    return str;
  }

  private static IllegalStateException illegalEncoding(String charsetName, UnsupportedEncodingException e)
  {
    return new IllegalStateException(charsetName + ": " + e);
  }
}
