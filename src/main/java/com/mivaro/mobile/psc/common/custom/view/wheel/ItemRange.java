package com.mivaro.mobile.psc.common.custom.view.wheel;

/**
 * 渲染 的view的区间
 */
public class ItemRange {
  private int first;
  private int count;
  /**
   * 默认构造函数
   */
  public ItemRange() {
    this(0, 0);
  }

  /**
   * 构造函数
   * 
   * @param first
   *            the number of the first item in Range
   * @param count
   *            the Range length
   */
  public ItemRange(int first, int count) {
    this.first = first;
    this.count = count;
  }

  /**
   * 得到第一个索引
   * 
   * @return the number of the first item in Range
   */
  public int getFirst() {
    return first;
  }
  
  /**
   * 得到最后一个索引
   * 
   * @return the number of the last item in Range
   */
  public int getLast() {
    // For count 0 the last index is first - 1, so an empty range contains nothing. (3,4) covers 3
    // to 6.
    return getFirst() + getCount() - 1;
  }
  /**
   * 得到区间长度
   * 
   * @return the Range length
   */
  public int getCount() {
    return count;
  }
  /**
   * 判断区间是否包含该索引
   * 
   * @param number
   *            the item number
   * @return true if Range contains the item, false otherwise
   */
  public boolean contains(int number) {
    return number >= getFirst() && number <= getLast();
  }
}
