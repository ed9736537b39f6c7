package viet.dev.apps.hotgirloffline;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lịch sử của item hiện tại, với base record, working record và danh sách record
 */
public final class ItemHistory {

  /** Base Record (Item gốc ban đầu) */
  public Record base;

  /** Working Record (Item hiện tại) */
  public Record working;

  /** Danh sách record của lịch sử thay đổi */
  public final List items;

  public ItemHistory() {
    // Base and working start as separate records with an empty name, revision 0 and a null map.
    base = new Record("", 0L, null);
    working = new Record("", 0L, null);
    items = new ArrayList();
  }

  public Record getBase() {
    return base;
  }

  public Record getWorking() {
    return working;
  }

  public List getItems() {
    return items;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Base, working and entries are each cloned, so the copy keeps the current working state.
    ItemHistory d = new ItemHistory(base.clone());
    d.working = working.clone();
    for (Record r : (List<Record>) items) {
      d.items.add(r.clone());
    }
    return d;
  }

  public ItemHistory(Record base) {
    this.base = base;
    this.working = base.clone();
    items = new ArrayList();
  }

  /**
   * Đặt value mới cho base, tạo lại working record và xoá danh sách
   */
  public void reset(Record record) {
    // Base keeps the passed record itself, while working gets its own clone so that edits to
    // working leave base unchanged.
    base = record;
    working = record.clone();
    items.clear();
  }

  public void addEntry(String name, long snapshotRev, Map map) {
    items.add(new Record(name, snapshotRev, map));
  }

  public void setWorking(Record record) {
    working = record;
  }
}
