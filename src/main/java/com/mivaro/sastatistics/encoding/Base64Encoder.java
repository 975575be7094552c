/*
 * Turns bytes into Base64 text with a hand-written encoder using the standard alphabet and "="
 * padding, and turns Base64 text back into bytes through Android's decoder. Encoding walks the
 * input in whole 3-byte groups, each giving four characters, then writes the one or two leftover
 * bytes as a padded final group.
 */
package com.mivaro.sastatistics.encoding;

public final class Base64Encoder
{
    public static String encode(byte[] inputByte)
    {
        int i = 0;
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuffer conversion = new StringBuffer();

        // The bound stops at the last whole group: for 5 bytes it is 5 - 2 = 3, so one group runs
        // and i is left at 3 for the tail below.
        for (i = 0; i < inputByte.length - (inputByte.length % 3); i += 3)
        {
            // Java bytes are signed and >> copies the sign bit, so each shifted value is masked to
            // keep the alphabet index within 0..63.
            conversion.append(alphabet.charAt(((byte) ((inputByte[i] >> 2) & 0x3F))));

            conversion.append(alphabet.charAt(((byte) ((((inputByte[i]) & 0x03) << 4) + ((inputByte[i + 1] >> 4) & 0x0F)))));

            conversion.append(alphabet
                    .charAt(((byte) ((((inputByte[i + 1] & 0x0F)) << 2) + ((inputByte[i + 2] >> 6) & 0x03)))));

            conversion.append(alphabet.charAt((byte) ((inputByte[i + 2]) & 0x3F)));
        }

        if (inputByte.length % 3 != 0)
        {
            if (inputByte.length % 3 == 2)
            {

                conversion.append(alphabet.charAt(((byte) ((inputByte[i] >> 2) & 0x3F))));

                conversion.append(alphabet.charAt(((byte) ((((inputByte[i]) & 0x03) << 4) + ((inputByte[i + 1] >> 4) & 0x0F)))));

                // With two leftover bytes, the second byte's low four bits become the top of the
                // third character and its two low bits are zero.
                conversion.append(alphabet.charAt(((byte) ((inputByte[i + 1] & 0x0F) << 2))));

                conversion.append("=");
            }

            else if (inputByte.length % 3 == 1)
            {

                conversion.append(alphabet.charAt(((byte) ((inputByte[i] >> 2) & 0x3F))));

                conversion.append(alphabet.charAt(((byte) ((((inputByte[i]) & 0x03) << 4)))));

                conversion.append("==");
            }

        }

        return conversion.toString();

    }

    /**
     * The bytes of Base64 text (with or without "=" padding); null for text that is not Base64.
     */
    public static byte[] decode(String input)
    {
        try
        {
            return android.util.Base64.decode(input, android.util.Base64.NO_WRAP);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
