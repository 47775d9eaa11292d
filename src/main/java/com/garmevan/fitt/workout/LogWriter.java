/*
 * Adapts a character Writer to Android's debug log, emitting one Log.d entry per line under the
 * given tag.
 */
package com.garmevan.fitt.workout;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
  public final String tag;
  public StringBuilder buffer = new StringBuilder(128);
  public LogWriter(String tag) {
    this.tag = tag;
  }
  /**
   * Newlines are never appended, and each one ends the pending line, while flush or close emit a
   * partial line. Empty lines produce no entry because flushLine skips an empty buffer.
   */
  @Override public void write(char[] buffer, int offset, int count) {
    for (int i = 0; i < count; ++i) {
      char c = buffer[offset + i];
      if (c == '\n') {
        flushLine();
        continue;
      }
      this.buffer.append(c);
    }
  }

  @Override public void close() {
    flushLine();
  }

  @Override public void flush() {
    flushLine();
  }

  public final void flushLine() {
    if (buffer.length() > 0) {
      Log.d(tag, buffer.toString());
      buffer.delete(0, buffer.length());
    }
  }
}
