package com.mivaro.mobile.psc.loginregister.suning;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Template for encoders that turn bytes into characters.
 * <p/>
 * The input is read one line (bytesPerLine bytes) at a time and each
 * line is written out atom by atom.
 **/
public abstract class CharacterEncoder {

    /**
     * The PrintStream to use in writing out encoded chars.
     *
     **/
    protected PrintStream pStream;

    // Method definitions

    /**
     * Return the number of bytes per atom of encoding, the smallest
     * unit of encoding.
     *
     * @return  The number of bytes that each encoded atom will consume.
     **/
    protected abstract int bytesPerAtom();


    /**
     * Return the maximum number of bytes that can be encoded before a new
     * line must be inserted into the output stream.
     **/
    protected abstract int bytesPerLine();


    /**
     * This method should "finish off" any pending output from the
     * character encoder.  Called by encode( InputStream, OutputStream )
     * after the last line.
     *
     * @exception  IOException   Thrown when the output stream has a problem.
     **/
    protected abstract void encodeBufferSuffix(OutputStream o) throws IOException;


    /**
     * Encodes len bytes of the current line, starting at linePos.
     * Called once for each atom of the line.
     *
     * @param linePos  The position in the array to start encoding from.
     * @exception   IOException Thrown when the output stream has a problem.
     **/
    protected abstract void encodeLine(OutputStream outStream, byte[] line, int linePos, int len) throws IOException;


    /**
     * Called at the start of each line with the number of bytes read
     * for that line.
     *
     * @exception  IOException   If any sort of formatting error.
     **/
    protected abstract void encodeAtom(OutputStream outStream, int atomLen) throws IOException;

    /**
     * Opens up the output stream with a PrintStream for efficient
     * output of bytes.
     **/
    protected void setOutputStream(OutputStream outStream)
            throws IOException {
        // A new PrintStream is made for every encode call. newLine writes through it, so this must
        // run first.
        pStream = new PrintStream(outStream);
    }

    /**
     * Reads single bytes until <i>dest</i> is full or the stream ends.
     *
     * @param inStream The input stream from which to read
     * @param dest The destination array to fill
     * @return The number of bytes read
     * @exception IOException  An IOException can be thrown when there
     *        is an error reading from the InputSteam.
     */
    protected int readBytes(InputStream inStream, byte[] dest)
            throws IOException {

        int bytes_read;

        // Reads one byte at a time so a short count can only mean end of stream; read(byte[]) may
        // return short counts earlier. A return of 0 means the stream is already exhausted.
        for (bytes_read = 0; bytes_read < dest.length; ++bytes_read) {
            int c = inStream.read();
            if (c == -1) {
                break;
            }
            dest[bytes_read] = (byte) c;
        }
        return bytes_read;
    }

    /**
     * Encode all bytes of <i>inStream</i> and write the encoded
     * result to <i>outStream</i>, line by line.
     *
     * @param   inStream   The stream of regular (binary) bytes.
     * @param   outStream  The OutputStream to write the encoded bytes to.
     * @exception  IOException   If there is an exception writing to the
     *             output stream.
     **/
    public void encode(InputStream inStream, OutputStream outStream)
            throws IOException {
        // One buffer holds a full line. Each pass re-reads into it, and only the first numBytes
        // entries are valid.
        byte[] tmpbuffer = new byte[bytesPerLine()];
        int numBytes;

        setOutputStream(outStream);

        while (true) {
            numBytes = readBytes(inStream, tmpbuffer);
            // Empty input writes no lines, only the suffix.
            if (numBytes == 0) {
                break;
            }
            // Called once per line with its real byte count, before any of that line's atoms.
            encodeAtom(outStream, numBytes);
            // bytesPerAtom must be positive, or this loop never advances.
            for (int left = 0; left < numBytes; left += bytesPerAtom()) {
                if ((left + bytesPerAtom()) <= numBytes) {
                    encodeLine(outStream, tmpbuffer, left, bytesPerAtom());
                } else {
                    // The last atom may be short. For example, 59 bytes with 57 per line and 3 per
                    // atom give a second line of 2 bytes, encoded as one 2-byte atom.
                    encodeLine(outStream, tmpbuffer, left, (numBytes - left));
                }

            }
            // Only a full line can be followed by more input. A short line is the last one and
            // gets no newline. Input that is an exact multiple ends with a newline, then the next
            // read returns 0.
            if (numBytes == bytesPerLine()) {
                newLine(outStream);
            } else {
                break;
            }
        }
        encodeBufferSuffix(outStream);
    }


    /**
     * Encode the <i>bytes</i> in the <i>aBuf</i> array and return
     * the encoded result as an ISO-8859-1 String.
     *
     * @param   aBuf    The regular (binary) buffer of bytes.
     **/
    public String encodeToString(byte[] aBuf) {
        ByteArrayOutputStream aStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(aBuf);
        try {
            encode(inStream, aStream);
            // ISO-8859-1 maps every byte to one char, so the encoder's output bytes come back
            // unchanged as a String.
            return aStream.toString("8859_1");
        } catch (Exception e) {
            // Any failure, including the checked IOException, becomes an unchecked Error, so
            // callers need no try block.
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    /**
     * Ends the current output line.
     **/
    protected void newLine(java.io.OutputStream outStream)
            throws java.io.IOException {
        // Uses the platform line separator through pStream, while atoms go straight to outStream.
        pStream.println();
    }
}
