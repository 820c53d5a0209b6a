/*
 * Measures wall-clock time since construction or the last resetStartTime. It can report that time
 * as an h:m:s,mmm string, as whole seconds or as milliseconds. Each reading compares the clock
 * with startTime without changing it, so readings keep growing until the next reset.
 */
package com.bralalio.km.base.util;

/**
 * The Timer provide the common methods to caculate time spent.
 */
public class Timer {
  private long startTime = System.currentTimeMillis();
  private long stopTime;
  private long passTime;

  long millisecond;

  long minute;

  long second;

  long hour;

  /**
   * if the user call this method,it will reset the start time
   */
  public void resetStartTime() {
    startTime = System.currentTimeMillis();

  }

  /**
   * Splits a millisecond count into the hour, minute, second and millisecond fields; 3723456 gives
   * 1 hour, 2 minutes, 3 seconds and 456 ms.
   */
  private void exec(long passTime) {
    long consumeTime = passTime;
    millisecond = consumeTime % 1000;
    consumeTime = (consumeTime - consumeTime % 1000) / 1000;
    hour = (consumeTime - consumeTime % 3600) / 3600;
    consumeTime -= hour * 3600;
    minute = (consumeTime - consumeTime % 60) / 60;
    consumeTime -= minute * 60;
    second = consumeTime;
  }

  /**
   * return the time spent,it's format is h:m:s,xxx,
   */
  public String getConsumeTime() {
    String returnStr = "";
    stopTime = System.currentTimeMillis();
    passTime = stopTime - startTime;
    exec(passTime);
    String millisecondStr = String.valueOf(millisecond);
    // Pads the milliseconds to three digits, so 5 becomes 005 and 45 becomes 045; after the first
    // pad the length is 3, so the second test does not fire.
    if (millisecondStr.length() == 1) {
      millisecondStr = new StringBuffer("00").append(millisecondStr).toString();
    }
    if (millisecondStr.length() == 2) {
      millisecondStr = new StringBuffer("0").append(millisecondStr).toString();
    }
    returnStr = new StringBuffer(String.valueOf(hour)).append(":").append(
        minute)
        .append(":").append(second).append(",").append(millisecondStr).
        toString();
    return returnStr;
  }

  public long getPassTimeOfSecond() {
    stopTime = System.currentTimeMillis();
    passTime = stopTime - startTime;
    // Drops the partial second, so 4999 ms yields 4.
    passTime = (passTime - passTime % 1000) / 1000;
    return passTime;
  }

  public long getPassTimeOfMillSecond() {
    return System.currentTimeMillis() - startTime;
  }

  public static void main(String[] args) {
    Timer t = new Timer();
    try {
      Thread.currentThread().sleep(4000);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    System.out.println(t.getPassTimeOfSecond());
  }
}
