package org.jacoco.agent.rt.internal_b0d6a23.core.internal.data;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Optimized {@link DataInputStream} that uses compact encoding of integers.
 */
public class CompactDataInput extends DataInputStream {

	public CompactDataInput(final InputStream in) {
		super(in);
	}

	/**
	 * Reads a variable length encoded int.
	 *
	 * @return int value
	 * @throws IOException
	 * @see CompactDataOutput#writeVarInt(int)
	 */
	public int readVarInt() throws IOException {
		final int v = readByte() & 0xFF;
		if ((v & 0x80) == 0) {
			return v;
		} else {
			// The low seven bits come from this byte and later bytes hold the higher bits; a set
			// 0x80 flag means more bytes follow.
			return (readVarInt() << 7) | (v & 0x7F);
		}
	}

	/**
	 * Reads a bit packed array of boolean values. The encoding format of the
	 * values is defined by {@link CompactDataOutput#writeBooleanArray(boolean[])}
	 *
	 * @return boolean[] value
	 * @throws IOException
	 * @see CompactDataOutput#writeBooleanArray(boolean[])
	 */
	public boolean[] readBooleanArray() throws IOException {
		// A length of zero reads no further bytes and returns an empty array.
		final boolean[] result = new boolean[readVarInt()];
		int b = 0;
		for (int i = 0; i < result.length; i++) {
			if (i % 8 == 0) {
				// A new byte is read at every eighth element, so bits are taken least significant
				// first and unused high bits of the last byte are dropped.
				b = readByte();
			}
			result[i] = (b & 1) != 0;
			b = b >>> 1;
		}
		return result;
	}

}
