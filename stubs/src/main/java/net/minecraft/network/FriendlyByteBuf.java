// Stand-in for the game's FriendlyByteBuf (not the game's code): a packet's bytes, written then read.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(256);
    private int readerIndex;

    public FriendlyByteBuf writeBoolean(boolean value) {
        buffer.put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return buffer.get(readerIndex++) != 0;
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        buffer.putInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        T value = type.getEnumConstants()[buffer.getInt(readerIndex)];
        readerIndex += Integer.BYTES;
        return value;
    }
}
