/*
 * Gives static access to one shared instance each of three ReverseFlowWebWriterCode classes, taken
 * from this package and its javascript and ref subpackages.
 */
package aldano.writer.flow;

public class routes {
  
  public static final aldano.writer.flow.ReverseFlowWebWriterCode FlowWebWriterCode = new aldano.writer.flow.ReverseFlowWebWriterCode();

  public static class javascript {
    
    public static final aldano.writer.flow.javascript.ReverseFlowWebWriterCode FlowWebWriterCode = new aldano.writer.flow.javascript.ReverseFlowWebWriterCode();

  }

  public static class ref {
    
    /**
     * Fully qualified because all three types share one simple name.
     */
    public static final aldano.writer.flow.ref.ReverseFlowWebWriterCode FlowWebWriterCode = new aldano.writer.flow.ref.ReverseFlowWebWriterCode();

  }

}
