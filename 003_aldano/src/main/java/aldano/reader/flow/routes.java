/*
 * Gives static access to one shared instance each of three ReverseFlowWebReaderCode classes, taken
 * from this package and its javascript and ref subpackages.
 */
package aldano.reader.flow;

public class routes {
  
  /**
   * Created once when this class initializes, then reused by every caller.
   */
  public static final aldano.reader.flow.ReverseFlowWebReaderCode FlowWebReaderCode = new aldano.reader.flow.ReverseFlowWebReaderCode();

  public static class javascript {
    
    public static final aldano.reader.flow.javascript.ReverseFlowWebReaderCode FlowWebReaderCode = new aldano.reader.flow.javascript.ReverseFlowWebReaderCode();

  }

  public static class ref {
    
    public static final aldano.reader.flow.ref.ReverseFlowWebReaderCode FlowWebReaderCode = new aldano.reader.flow.ref.ReverseFlowWebReaderCode();

  }

}
