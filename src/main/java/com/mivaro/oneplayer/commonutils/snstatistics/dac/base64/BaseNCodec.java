/*
 * Abstract core of a block-based binary-to-text encoder. A subclass supplies isInAlphabet and
 * process, and the encoded output is whatever process leaves in buffer up to bufferEnd. encode
 * resets all streaming state, calls process with the whole input and then again with length -1,
 * and drains the buffer through read into an array of exactly the produced size.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.dac.base64;

public abstract class BaseNCodec {
	protected final byte PAD = 61;

	private final int unencodedBlockSize;

	private final int encodedBlockSize;

	protected final int lineLength;

	private final int lineSeparatorLength;


	protected byte[] buffer;

	protected int bufferEnd;

	private int readPos;

	protected int currentLinePos;

	protected int modulus;

	protected boolean eof;


	protected BaseNCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength)
	{
		this.unencodedBlockSize = unencodedBlockSize;
		this.encodedBlockSize = encodedBlockSize;

		// Line length is rounded down to a whole number of encoded blocks
		if ((lineLength > 0) && (lineSeparatorLength > 0))
		{
			// Example with encodedBlockSize 4: 78 becomes 76 and 3 becomes 0; a zero or negative
			// length, or no separator, turns line breaks off entirely.
			lineLength /= encodedBlockSize;
			lineLength *= encodedBlockSize;
		}
		else
		{
			lineLength = 0;
		}
		this.lineLength = lineLength;

		this.lineSeparatorLength = lineSeparatorLength;
	}

	protected boolean containsAlphabetOrPad(byte[] arrayOctet)
	{
		boolean bFind = false;

		if (arrayOctet == null) {
			bFind = false;
		} else {
			for (int i = 0; i < arrayOctet.length; i++) {
				// 61 is the same value as PAD and is checked before the alphabet; null or empty
				// input gives false.
				if (61 == arrayOctet[i]) {
					bFind = true;
				} else {
					bFind = isInAlphabet(arrayOctet[i]);
				}

				if (bFind) {
					break;
				}
			}
		}
		return bFind;
	}

	int available()
	{
		return this.buffer != null ? this.bufferEnd - this.readPos : 0;
	}

	protected int getDefaultBufferSize()
	{
		return 8192;
	}

	private void growBuffer()
	{
		if (this.buffer == null)
		{
			this.buffer = new byte[getDefaultBufferSize()];
			this.bufferEnd = 0;
			this.readPos = 0;
		}
		else
		{
			byte[] b = new byte[this.buffer.length * 2];
			System.arraycopy(this.buffer, 0, b, 0, this.buffer.length);
			this.buffer = b;
		}
	}

	protected void ensureCapacity(int minCapacity)
	{
		// Grows at most once per call: the first allocation is getDefaultBufferSize() bytes, and
		// later ones double the array and keep its contents.
		if ((this.buffer == null) || (this.buffer.length < this.bufferEnd + minCapacity)) {
			growBuffer();
		}
	}

	public long getEncodedLength(byte[] pArray)
	{
		// Example with block sizes 3 and 4: 10 bytes make 4 blocks, or 16 characters; with
		// lineLength 76 and a 2-byte separator, one separator is added, giving 18.
		long len = (long) ((pArray.length + this.unencodedBlockSize - 1) / this.unencodedBlockSize) * this.encodedBlockSize;
		if (this.lineLength > 0) {
			len += (len + this.lineLength - 1) / this.lineLength * this.lineSeparatorLength;
		}
		return len;
	}

	int read(byte[] target, int offset, int len)
	{
		int readedLen;
		if (this.buffer != null)
		{
			readedLen = Math.min(available(), len);
			System.arraycopy(this.buffer, this.readPos, target, offset, readedLen);
			this.readPos += readedLen;
			// The buffer is dropped once fully read, so available() then returns 0, and a later
			// read returns -1 only if eof is set.
			if (this.readPos >= this.bufferEnd) {
				this.buffer = null;
			}
		}
		else
		{
			readedLen = this.eof ? -1 : 0;
		}
		return readedLen;
	}

	private void reset()
	{
		this.buffer = null;
		this.bufferEnd = 0;
		this.readPos = 0;
		this.currentLinePos = 0;
		this.modulus = 0;
		this.eof = false;
	}

	abstract void process(byte[] input, int offset, int length);

	public byte[] encode(byte[] pArray)
	{
		reset();
		if ((pArray == null) || (pArray.length == 0)) {
			return pArray;
		}
		process(pArray, 0, pArray.length);
		process(pArray, 0, -1);

		byte[] buf = new byte[this.bufferEnd - this.readPos];
		read(buf, 0, buf.length);
		return buf;
	}


	protected abstract boolean isInAlphabet(byte value);
}
