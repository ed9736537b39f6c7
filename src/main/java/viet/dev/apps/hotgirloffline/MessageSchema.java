/*
 * Reads protobuf wire-format fields from a CodedReader into a builder B, and leaves storage and
 * output of field sets T to subclasses. mergeFrom loops over tags and hands each one to
 * mergeOneField, which dispatches on wire type to an abstract add hook. Groups are parsed
 * recursively into a fresh builder, checked for a matching end tag, then converted with toFields.
 * The remaining abstract methods attach, merge, size, freeze and write those field sets.
 */
package viet.dev.apps.hotgirloffline;

import java.io.IOException;

public abstract class MessageSchema<T, B> {

  /**
   * Stops when the reader reports field number Integer.MAX_VALUE, or when mergeOneField returns
   * false on an end-group tag.
   */
  public final void mergeFrom(B message, CodedReader reader) throws IOException {
    while (true) {
      if (reader.getFieldNumber() == Integer.MAX_VALUE) {
        break;
      }

      if (!mergeOneField(message, reader)) {
        break;
      }
    }
  }

  public final boolean mergeOneField(B message, CodedReader reader) throws IOException {
    int tag = reader.getTag();
    int number = WireFormat.getTagFieldNumber(tag);

    // Wire types follow protobuf: 0 varint, 1 fixed64, 2 length-delimited, 3 start group, 4 end
    // group, 5 fixed32; any other value throws.
    switch (WireFormat.getTagWireType(tag)) {
      case 0:
        addVarint(message, number, reader.readVarint64());
        return true;
      case 1:
        addFixed64(message, number, reader.readFixed64());
        return true;
      case 2:
        addLengthDelimited(message, number, reader.readBytes());
        return true;
      case 3:
        // Parse the group into a new builder and add it to the message.
        B groupBuilder = newBuilder();
        // The expected closing tag has the same field number with wire type 4. For field 7 that is
        // (7 << 3) | 4 = 60.
        int endTag = WireFormat.makeTag(number, 4);
        mergeFrom(groupBuilder, reader);
        // The nested mergeFrom stops on the first end-group tag, so a tag for a different field
        // number means the group was closed wrongly.
        if (endTag != reader.getTag()) {
          throw ParserException.invalidEndTag();
        }
        addGroup(message, number, toFields(groupBuilder));
        return true;
      case 4:
        // Returning false tells the enclosing mergeFrom that its group has ended.
        return false;
      case 5:
        addFixed32(message, number, reader.readFixed32());
        return true;
      default:
        throw ParserException.invalidWireType();
    }
  }

  public abstract void addFixed32(B message, int number, int value);

  public abstract void addFixed64(B message, int number, long value);

  public abstract void addGroup(B message, int number, T group);

  public abstract void addLengthDelimited(B message, int number, ByteData value);

  public abstract void addVarint(B message, int number, long value);

  public abstract B getBuilder(Object message);

  public abstract T getFields(Object message);

  public abstract int getSize(T fields);

  public abstract int getMessageSetSize(T fields);

  public abstract void makeImmutable(Object message);

  public abstract T merge(T first, T second);

  public abstract B newBuilder();

  public abstract void setBuilder(Object message, B builder);

  public abstract void setFields(Object message, T fields);

  public abstract boolean shouldDiscard(CodedReader reader);

  public abstract T toFields(B builder);

  public abstract void writeMessageSetTo(T fields, FieldWriter writer) throws IOException;

  public abstract void writeTo(T fields, FieldWriter writer) throws IOException;
}
