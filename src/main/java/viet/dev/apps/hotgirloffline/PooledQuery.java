/*
 * Holds a SQL string and its bound arguments so they can be replayed onto another ArgumentBinder,
 * recycling instances through a static pool keyed by capacity. acquire takes the smallest pooled
 * instance whose capacity is at least the argument count, or else allocates one. The bind methods
 * record a type tag and a value for each 1-based index, and bindTo replays indices 1 through
 * argCount. release returns the instance to the pool, and both acquire and release lock the pool
 * map.
 */
package viet.dev.apps.hotgirloffline;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledQuery implements BindableQuery, ArgumentBinder {
   /**
    * Keyed by capacity, so the pool holds at most one instance per capacity; putting a second one
    * replaces the first.
    */
   public static final TreeMap<Integer, PooledQuery> pool = new TreeMap<>();
   public final int capacity;
   public volatile String query;
   public int argCount;
   public final int[] bindTypes;
   public final long[] longValues;
   public final double[] doubleValues;
   public final String[] stringValues;
   public final byte[][] blobValues;

   public PooledQuery(int count) {
      this.capacity = count;
      // Every array has count + 1 slots because argument indices are 1-based, which leaves slot 0
      // unused.
      this.bindTypes = new int[count + 1];
      this.longValues = new long[count + 1];
      this.doubleValues = new double[count + 1];
      this.stringValues = new String[count + 1];
      this.blobValues = new byte[count + 1][];
   }

   @Override
   public String getQuery() {
      return this.query;
   }

   @Override
   public void close() {
   }

   /**
    * Only the query and argCount change; bind slots keep whatever a previous use stored, and
    * bindTo reads only the first argCount of them.
    */
   public void init(String queryText, int count) {
      this.query = queryText;
      this.argCount = count;
   }

   // Reuses the smallest pooled instance that has room for count arguments
   public static PooledQuery acquire(String sql, int count) {
      synchronized(pool) {
         // Example: with capacities 4 and 8 pooled, a request for 5 takes the capacity-8 instance,
         // which keeps capacity 8 but gets argCount 5.
         Map.Entry<Integer, PooledQuery> entry = pool.ceilingEntry(count);
         if (entry != null) {
            pool.remove(entry.getKey());
            PooledQuery spare = (PooledQuery)entry.getValue();
            spare.init(sql, count);
            return spare;
         }
      }

      // Allocation happens outside the lock because the new instance is not yet shared.
      PooledQuery spare = new PooledQuery(count);
      spare.init(sql, count);
      return spare;
   }

   public void release() {
      synchronized(pool) {
         pool.put(this.capacity, this);
         trimPool();
      }
   }

   // Once the pool exceeds 15 entries, drops the largest ones until 10 remain
   public static void trimPool() {
      if (pool.size() > 15) {
         // Example: 16 entries give 6 removals, from the largest capacity downward, leaving 10.
         int toRemove = pool.size() - 10;
         Iterator<Integer> descendingIterator = pool.descendingKeySet().iterator();

         while(toRemove-- > 0) {
            descendingIterator.next();
            descendingIterator.remove();
         }
      }

   }

   @Override
   public void bindNull(int index) {
      // Type tags 1 to 5 stand for null, long, double, string and blob; bindTo switches on the
      // same numbers.
      this.bindTypes[index] = 1;
   }

   @Override
   public void bindLong(int index, long value) {
      this.bindTypes[index] = 2;
      this.longValues[index] = value;
   }

   @Override
   public void bindDouble(int index, double value) {
      this.bindTypes[index] = 3;
      this.doubleValues[index] = value;
   }

   @Override
   public void bindString(int index, String value) {
      this.bindTypes[index] = 4;
      this.stringValues[index] = value;
   }

   @Override
   public void bindBlob(int index, byte[] value) {
      this.bindTypes[index] = 5;
      this.blobValues[index] = value;
   }

   @Override
   public void bindTo(ArgumentBinder binder) {
      for(int i = 1; i <= this.argCount; ++i) {
         // A tag of 0, for an index never bound, matches no case, so that index is not bound on
         // the target.
         switch (this.bindTypes[i]) {
            case 1:
               binder.bindNull(i);
               break;
            case 2:
               binder.bindLong(i, this.longValues[i]);
               break;
            case 3:
               binder.bindDouble(i, this.doubleValues[i]);
               break;
            case 4:
               binder.bindString(i, this.stringValues[i]);
               break;
            case 5:
               binder.bindBlob(i, this.blobValues[i]);
         }
      }

   }
}
