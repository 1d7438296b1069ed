/*
 * Gives static access to one shared instance each of three ReverseTaskWebWriterCode classes, taken
 * from this package and its javascript and ref subpackages.
 */
package aldano.writer.task;

public class routes {
  
  public static final aldano.writer.task.ReverseTaskWebWriterCode TaskWebWriterCode = new aldano.writer.task.ReverseTaskWebWriterCode();

  public static class javascript {
    
    public static final aldano.writer.task.javascript.ReverseTaskWebWriterCode TaskWebWriterCode = new aldano.writer.task.javascript.ReverseTaskWebWriterCode();

  }

  public static class ref {
    
    /**
     * Final, so this reference cannot be replaced after initialization.
     */
    public static final aldano.writer.task.ref.ReverseTaskWebWriterCode TaskWebWriterCode = new aldano.writer.task.ref.ReverseTaskWebWriterCode();

  }

}
