/*
 * An exception that holds a list of causes and records no stack trace of its own. printStackTrace
 * writes the exception's message and then each cause, numbered and indented two spaces through
 * IndentedAppendable, and nested ChainedExceptions indent one more level. getMessage instead
 * flattens the tree to its leaf root causes and adds model class, data source and options when
 * they are set.
 */
package exception;

import android.util.Log;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exception that carries a list of causes and prints them as an indented tree.
 */
public final class ChainedException extends Exception {

  /**
   * Kept as the list that was passed in. The one-argument constructor supplies an immutable empty
   * list.
   */
  public final List<Throwable> causes;

  /**
   * Optional context. Each field that is null is left out of getMessage.
   */
  public Class<?> modelClass;
  public com.bumptech.glide.load.Key options;
  public com.bumptech.glide.load.DataSource dataSource;

  public String detailMessage;

  // Shared empty stack trace; this exception does not record one.
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  public ChainedException(String message) {
    this(message, Collections.<Throwable>emptyList());
  }

  public ChainedException(String message, List<Throwable> causes) {
    this.detailMessage = message;
    // Together with fillInStackTrace returning this, an empty trace is set so getStackTrace
    // reports nothing.
    setStackTrace(EMPTY_STACK_TRACE);
    this.causes = causes;
  }

  @Override
  public Throwable fillInStackTrace() {
    // Stack traces are not filled in.
    return this;
  }

  @Override
  public void printStackTrace() {
    appendTo(System.err);
  }

  @Override
  public void printStackTrace(PrintStream err) {
    appendTo(err);
  }

  @Override
  public void printStackTrace(PrintWriter err) {
    appendTo(err);
  }

  /**
   * Example: "Load failed" with two leaf causes gives "Load failed", then "There were 2 root
   * causes:", then one "ClassName(message)" line per cause.
   */
  @SuppressWarnings("StringBufferMayBeStringBuilder")
  @Override
  public String getMessage() {
    // Add the basic information.
    StringBuilder message =
        new StringBuilder(71)
            .append(detailMessage)
            .append(modelClass != null ? ", " + modelClass : "")
            .append(dataSource != null ? ", " + dataSource : "")
            .append(options != null ? ", " + options : "");

    // Now trace root causes.
    ArrayList<Throwable> causes = new ArrayList<>();
    // Only leaves are counted, so a ChainedException whose cause list is empty adds nothing.
    collectRootCauses(this, causes);
    if (causes.isEmpty()) {
      return message.toString();
    }

    if (causes.size() == 1) {
      message.append("\nThere was 1 root cause:");
    } else {
      message.append("\nThere were ").append(causes.size()).append(" root causes:");
    }

    for (Throwable cause : causes) {
      message.append('\n').append(cause.getClass().getName()).append('(').append(cause.getMessage())
          .append(')');
    }

    message.append("\n call GlideException#logRootCauses(String) for more detail");

    return message.toString();
  }

  /** Logs each individual root cause. */
  public void logRootCauses2() {
    // Each leaf is logged with its own throwable, so its stack trace appears along with a 1-based
    // position.
    ArrayList<Throwable> causes = new ArrayList<>();
    collectRootCauses(this, causes);
    int size = causes.size();
    for (int i = 0; i < size; i++) {
      Throwable cause = causes.get(i);
      Log.i("Glide", "Root cause (" + (i + 1) + " of " + size + ")", cause);
    }
  }

  /**
   * Depth-first and in order. A chained exception with causes x and B, where B is chained with
   * causes y and z, gives [x, y, z].
   */
  public static void collectRootCauses(Throwable throwable, ArrayList<Throwable> causes) {
    if (throwable instanceof ChainedException) {
      for (Throwable cause : ((ChainedException) throwable).causes) {
        collectRootCauses(cause, causes);
      }
    } else {
      causes.add(throwable);
    }
  }

  public void appendTo(Appendable appendable) {
    appendExceptionMessage(this, appendable);
    // Each nested appendTo wraps its output again, so every level adds two more spaces.
    appendCausesUnchecked(causes, new IndentedAppendable(appendable));
  }

  public static void appendExceptionMessage(Throwable t, Appendable appendable) {
    try {
      appendable
          .append(t.getClass().toString())
          .append(": ")
          .append(t.getMessage())
          .append('\n');
    } catch (IOException e) {
      // Wraps the original throwable t as the cause, not the IOException.
      throw new RuntimeException(t);
    }
  }

  public static void appendCauses(List<? extends Throwable> causes, IndentedAppendable appendable)
      throws IOException {
    int size = causes.size();
    for (int i = 0; i < size; i++) {
      appendable
          .append("Cause (")
          .append(String.valueOf(i + 1))
          .append(" of ")
          .append(String.valueOf(size))
          .append("): ");
      Throwable cause = causes.get(i);
      if (cause instanceof ChainedException) {
        ((ChainedException) cause).appendTo(appendable);
      } else {
        appendExceptionMessage(cause, appendable);
      }
    }
  }

  /**
   * Turns the IOException into an unchecked exception so appendTo needs no throws clause.
   */
  public static void appendCausesUnchecked(List<? extends Throwable> causes, IndentedAppendable appendable) {
    try{
      appendCauses(causes, appendable);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** Prefixes every new line with two spaces. */
  public static final class IndentedAppendable implements Appendable {
    public final Appendable delegate;
    /**
     * True means the next output starts a line. It starts as true so the first write is indented.
     */
    public boolean printedDelimiter = true;

    public IndentedAppendable(Appendable delegate) {
      this.delegate = delegate;
    }

    @Override
    public Appendable append(CharSequence csq) throws IOException {
      if (csq == null) {
        csq = "";
      }
      return append(csq, 0, csq.length());
    }

    @Override
    public Appendable append(CharSequence csq, int start, int end) throws IOException {
      if (csq == null) {
        csq = "";
      }
      // The indent is written before the first character after a newline, so a trailing newline
      // leaves no dangling spaces.
      if (printedDelimiter) {
        printedDelimiter = false;
        delegate.append("  ");
      }
      // Only the chunk's last character is checked, so "a\nb\n" becomes "  a\nb\n" with "b" left
      // unindented.
      printedDelimiter = csq.length() > 0 && csq.charAt(end - 1) == '\n';
      delegate.append(csq, start, end);
      return this;
    }

    @Override
    public Appendable append(char c) throws IOException {
      if (printedDelimiter) {
        printedDelimiter = false;
        delegate.append("  ");
      }
      printedDelimiter = c == '\n';
      delegate.append(c);
      return this;
    }
  }
}
