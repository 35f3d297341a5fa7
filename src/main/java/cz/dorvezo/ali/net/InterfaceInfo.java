/*
 * Holds one network interface's name, transport, underlying transport, network handle, address and
 * mask as an immutable value. The nested Builder collects the same fields one by one in any order
 * and checks nothing until build(), which hands them to the constructor where the null checks run.
 */
package cz.dorvezo.ali.net;

import cz.dorvezo.ali.JNI;

import java.util.Objects;

import java.net.InetAddress;

public class InterfaceInfo {
    private final String mName;
    private final NativeTransport mTransport;
    private final NativeTransport mUnderlyingTransport;
    private final long mNetworkHandle;
    private final InetAddress mAddress;
    private final short mMask;

    /**
     * A null name or address throws NullPointerException with the given message. Both transports
     * may be null, and networkHandle and mask are stored without any range check, so zero or
     * negative values pass through.
     */
    public InterfaceInfo(String name, NativeTransport transport, NativeTransport underlyingTransport,
            long networkHandle, InetAddress address, short mask) {
        Objects.requireNonNull(name, "name must not be null");
        Objects.requireNonNull(address, "address must not be null");

        mName = name;
        mTransport = transport;
        mUnderlyingTransport = underlyingTransport;
        mNetworkHandle = networkHandle;
        mAddress = address;
        mMask = mask;
    }

    @JNI
    public String getName() {
        return mName;
    }

    @JNI
    public NativeTransport getTransport() {
        return mTransport;
    }

    @JNI
    public NativeTransport getUnderlyingTransport() {
        return mUnderlyingTransport;
    }

    public long getNetworkHandle() {
        return mNetworkHandle;
    }

    @JNI
    public InetAddress getAddress() {
        return mAddress;
    }

    @JNI
    public short getMask() {
        return mMask;
    }

    @JNI
    @Override
    public String toString() {
        return "InterfaceInfo{"
                + "name='"
                + mName
                + '\''
                + ", transport="
                + mTransport
                + ", underlyingTransport="
                + mUnderlyingTransport
                + ", networkHandle="
                + mNetworkHandle
                + ", address="
                + mAddress
                + ", mask="
                + mMask
                + '}';
    }

    /**
     * Mutable collector for the same six fields. Unset fields stay null, or zero for the handle
     * and mask, and nothing is validated until build().
     */
    public static class Builder {
        private String mName;
        private NativeTransport mTransport;
        private NativeTransport mUnderlyingTransport;
        private long mNetworkHandle;
        private InetAddress mAddress;
        private short mMask;

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setTransport(NativeTransport transport) {
            mTransport = transport;
            return this;
        }

        public Builder setUnderlyingTransport(NativeTransport underlyingTransport) {
            mUnderlyingTransport = underlyingTransport;
            return this;
        }

        public Builder setNetworkHandle(long handle) {
            mNetworkHandle = handle;
            return this;
        }

        public Builder setAddress(InetAddress address) {
            mAddress = address;
            return this;
        }

        public Builder setMask(short mask) {
            mMask = mask;
            return this;
        }

        /**
         * Passes the current field values to the constructor, so a builder missing setName or
         * setAddress throws NullPointerException here. Fields are not reset, so the builder can be
         * built again after further setter calls.
         */
        public InterfaceInfo build() {
            return new InterfaceInfo(
                    mName, mTransport, mUnderlyingTransport, mNetworkHandle, mAddress, mMask);
        }
    }
}
