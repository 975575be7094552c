/*
 * Abstract template that encodes bytes into text one line at a time. encodeStream reads fixed-size
 * blocks with readBlock and hands each block to subclass hooks for the line prefix, the atoms and
 * the line end, then finishes with encodeBufferEnd. encode wraps a byte array in in-memory streams
 * and turns the output into a String one byte per char. setOutput wraps the target stream in the
 * shared PrintStream that encodeLineEnd prints to, so encodeStream calls it before any hook runs.
 * Each concrete method first asks PatchProxy and, when the call reports isSupported, returns that
 * outcome instead of running its body.
 */
package com.mivaro.mobile.lsy.login.suning;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * 字符编码器
 */
public abstract class CharacterEncoder {
	/**
	 * Shared by every method's PatchProxy.proxy call; each call also passes its own integer key
	 * and parameter types.
	 */
	public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned by setOutput; only encodeLineEnd writes through it here, while the other hooks
     * receive the raw stream as an argument.
     */
    protected PrintStream out;

    /** 
     * 对字节序列进行编码，并写入到一个输出流 
     * @param inStream 输入流
     * @param outStream 输出流
     */
    public void encodeStream(InputStream inStream, OutputStream outStream)
    		throws IOException {
		if(PatchProxy.proxy(new Object[]{inStream, outStream},this, patchRedirect, false, 15523,new Class[]{InputStream.class, OutputStream.class},void.class).isSupported){
			return ;
		}
		int j;
		// Sized to one line, so each readBlock fills at most one line's worth of input.
		byte buffer[] = new byte[bytesPerLine()];
		setOutput(outStream);
		// readBlock returns 0 only when no byte was read, so an empty input skips the loop and
		// writes just the buffer end.
		while ((j = readBlock(inStream, buffer)) != 0) {
			encodeLinePrefix(outStream, j);
			// Splits the block into atoms, with the last one possibly short; for example, with 3
			// bytes per atom and j = 10, atoms start at 0, 3 and 6 with length 3 and at 9 with
			// length 1.
			for (int k = 0; k < j; k += bytesPerAtom())
				if (k + bytesPerAtom() <= j)
					encodeAtom(outStream, buffer, k, bytesPerAtom());
				else
					encodeAtom(outStream, buffer, k, j - k);
	
			// A short block means the input ran out, so the final line gets no line end; if the
			// input length is an exact multiple of bytesPerLine, the last full line does get one
			// and the next readBlock returns 0.
			if (j < bytesPerLine())
				break;
			encodeLineEnd(outStream);
		}
		// Runs once after the last line, including when the input was empty.
		encodeBufferEnd(outStream);

	}
    
    /**
     * 对字节数组进行编码，结果按 8859_1 转为字符串
     */
    public String encode(byte buffer[])
    {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer}, this, patchRedirect, false, 15525, new Class[]{byte[].class}, String.class);
    	if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
        // Both streams are in memory, so the only failures left come from the subclass hooks.
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayInputStream inBytes = new ByteArrayInputStream(buffer);
        String result;
        try
        {
            encodeStream(inBytes, outBytes);
            // "8859_1" is Java's name for ISO-8859-1, which maps each output byte to exactly one
            // char with the same value.
            result = outBytes.toString("8859_1");
        }
        catch(Exception exception)
        {
            // Any exception from the encoding hooks becomes an unchecked Error, so callers of
            // encode never handle a checked exception.
            throw new Error("CharacterEncoder.encode internal error");
        }
        return result;
    }  
    
    /** 
     * 添加输出流
     * @param outStream outStream 输出流
     */
    public void setOutput(OutputStream outStream) throws IOException {
		if (PatchProxy.proxy(new Object[] {outStream},this, patchRedirect, false, 15520,new Class[] { OutputStream.class }, void.class).isSupported) {
			return;
		}
		// Creates a new PrintStream on each call, replacing the one from the previous stream.
		out = new PrintStream(outStream);
    }

    //每次编码的字节数
    public abstract int bytesPerAtom();

    //每行读取的字节数
    public abstract int bytesPerLine();
    
    //写入行首部
    public abstract void encodeLinePrefix(OutputStream outStream, int item) throws IOException;

    //编码一个数组并输出
    public abstract void encodeAtom(OutputStream outStream, byte[] abyte,int off, int len) throws IOException;
    
    public abstract void encodeBufferEnd(OutputStream outStream) throws IOException;

    /**渲染一个新行**/
    public void encodeLineEnd(OutputStream outStream) throws IOException {
		if (PatchProxy.proxy(new Object[] {outStream},this, patchRedirect, false, 15521,new Class[] { OutputStream.class }, void.class).isSupported) {
			return;
		}
		// PrintStream.println writes the platform line separator, not a fixed character.
		out.println();
    }

    //读取一块数据到缓冲区，返回读取的字节数
    public int readBlock(InputStream inStream, byte buffer[]) throws IOException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inStream, buffer},this, patchRedirect, false, 15522,new Class[] { InputStream.class, byte[].class }, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		int i;
		// Reads one byte at a time until the buffer is full or read returns -1.
		for (i = 0; i < buffer.length; i++) {
			int j;
			// At end of input this returns the count read so far, which is below buffer.length and
			// tells encodeStream this is the last block.
			if ((j = inStream.read()) == -1)
				return i;
			buffer[i] = (byte) j;
		}
		return buffer.length;
    }
}
