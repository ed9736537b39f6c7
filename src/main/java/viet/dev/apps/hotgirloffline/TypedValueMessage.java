/*
 * Lite message holding a type enum, a custom type enum and a string value, kept as raw numbers and
 * a string. Builder changes an instance through the message's setters, calling copyOnWrite before
 * each one. dynamicMethod answers every LiteMessage.Operation it supports: fresh instances,
 * builders, field info, the shared DEFAULT_INSTANCE and a parser created lazily. The static block
 * creates DEFAULT_INSTANCE and registers it, and newBuilder and the Builder constructor both start
 * from it.
 */
package viet.dev.apps.hotgirloffline;

public final class TypedValueMessage extends
        LiteMessage<
                TypedValueMessage,
                TypedValueMessage.Builder
                >
        implements LiteMessageOrBuilder {

    public TypedValueMessage() {
        // Starts value_ as an empty string, so it is never null.
        this.value_ = "";
    }

    /**
     * Bit 0 is set once setValue has run; no other bit is used in this class.
     */
    public int bitField0_;
    public int type_;

    public ValueType getType() {
        // A number that forNumber cannot map comes back as UNRECOGNIZED rather than null, while
        // type_ keeps the raw number.
        ValueType result = ValueType.forNumber(this.type_);
        return result == null ? ValueType.UNRECOGNIZED : result;
    }

    public final void setType(ValueType value) {
        this.type_ = value.getNumber();
    }

    public String value_;

    public final void setValue(String value) {
        // getClass() throws NullPointerException for a null value, so a null never reaches value_
        // and bit 0 stays unchanged.
        value.getClass();
        this.bitField0_ |= 1;
        this.value_ = value;
    }


    public int customType_;

    public final void setCustomType(CustomValueType value) {
        this.customType_ = value.getNumber();
    }

    /**
     * Convenience method to create a builder.
     */
    public static Builder newBuilder() {
        // The cast relies on createBuilder returning this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            LiteMessage.Builder<
                    TypedValueMessage,
                    Builder>
            implements LiteMessageOrBuilder {

        public ValueType getType() {
            return instance.getType();
        }

        /**
         * @param value The value to set.
         * @return This builder for chaining.
         */
        public Builder setValue(String value) {
            // Each setter calls copyOnWrite before it touches instance, then returns this so calls
            // can be chained.
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        public Builder setType(ValueType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder setCustomType(CustomValueType value) {
            copyOnWrite();
            instance.setCustomType(value);
            return this;
        }
        public Builder() {
            // Each builder starts from the shared default instance.
            super(TypedValueMessage.DEFAULT_INSTANCE);
        }
    }

    public static TypedValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    public final Object dynamicMethod(
            LiteMessage.Operation method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Gives a fresh message with an empty value and zero numbers and flags.
                return new TypedValueMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Fields are named as strings here, so renaming a field means changing the
                // matching string as well.
                Object[] objects = new Object[]{
                        "bitField0_",
                        "type_",
                        "customType_",
                        "value_"};
                String info =
                        ""
                               ;
                return LiteMessage.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // checked again under the class lock, so racing threads store only one
                // DefaultParser.
                MessageParser<TypedValueMessage> PARSER = TypedValueMessage.PARSER;
                if (PARSER == null) {
                    synchronized (TypedValueMessage.class) {
                        PARSER = TypedValueMessage.PARSER;
                        if (PARSER == null) {
                            PARSER =
                                    new LiteMessage.DefaultParser<TypedValueMessage>(DEFAULT_INSTANCE);
                            TypedValueMessage.PARSER = PARSER;
                        }
                    }
                }
                return PARSER;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always returns 1, and the set operation stores nothing, so no memoized state
                // exists.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Any operation not handled above throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }


    public static final TypedValueMessage DEFAULT_INSTANCE;
    static {
        // Runs when the class initializes, so DEFAULT_INSTANCE exists and is registered with
        // LiteMessage before newBuilder or the Builder constructor can use it.
        TypedValueMessage defaultInstance = new TypedValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(
                TypedValueMessage.class, defaultInstance);
    }

    public static volatile MessageParser<TypedValueMessage> PARSER;
}
