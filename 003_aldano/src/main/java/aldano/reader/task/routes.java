/*
 * Gives static access to one shared instance each of three ReverseTaskWebReaderCode classes, taken
 * from this package and its javascript and ref subpackages.
 */
package aldano.reader.task;

public class routes {
  
  /**
   * Created once when this class initializes, then reused by every caller.
   */
  public static final aldano.reader.task.ReverseTaskWebReaderCode TaskWebReaderCode = new aldano.reader.task.ReverseTaskWebReaderCode();

  public static class javascript {
    
    public static final aldano.reader.task.javascript.ReverseTaskWebReaderCode TaskWebReaderCode = new aldano.reader.task.javascript.ReverseTaskWebReaderCode();

  }

  public static class ref {
    
    public static final aldano.reader.task.ref.ReverseTaskWebReaderCode TaskWebReaderCode = new aldano.reader.task.ref.ReverseTaskWebReaderCode();

  }

}
