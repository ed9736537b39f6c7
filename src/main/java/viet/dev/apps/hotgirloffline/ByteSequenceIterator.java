/*
 * Walks a ByteSequence one byte at a time from index 0 up to the size read when the iterator is
 * built.
 */
package viet.dev.apps.hotgirloffline;

import java.util.NoSuchElementException;

public final class ByteSequenceIterator extends ByteIteratorBase {
   public final ByteSequence source;
   public int position;
   public final int limit;

   public ByteSequenceIterator(ByteSequence input) {
      this.position = 0;
      this.source = input;
      // The size is captured once, so the iterator does not follow later size changes of the
      // sequence.
      this.limit = input.size();
   }

   @Override
   public final boolean hasNext() {
      return this.position < this.limit;
   }

   @Override
   public final byte nextByte() {
      int currentPosition = this.position;
      // Reading past the end throws NoSuchElementException without advancing the position.
      if (currentPosition >= this.limit) {
         throw new NoSuchElementException();
      } else {
         this.position = currentPosition + 1;
         return this.source.byteAt(currentPosition);
      }
   }
}
