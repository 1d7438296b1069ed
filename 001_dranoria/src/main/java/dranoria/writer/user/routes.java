/*
 * Holds one shared instance of each of three ReverseUserWebWriterCode types from separate
 * packages, created once when the class initializes and reached by callers through static final
 * fields.
 */
package dranoria.writer.user;

public class routes {
  
  public static final dranoria.writer.user.ReverseUserWebWriterCode UserWebWriterCode = new dranoria.writer.user.ReverseUserWebWriterCode();

  /**
   * The nested classes let the same-named field appear three times, each holding a different type.
   */
  public static class javascript {
    
    public static final dranoria.writer.user.javascript.ReverseUserWebWriterCode UserWebWriterCode = new dranoria.writer.user.javascript.ReverseUserWebWriterCode();
  
  }

  public static class ref {
    
    public static final dranoria.writer.user.ref.ReverseUserWebWriterCode UserWebWriterCode = new dranoria.writer.user.ref.ReverseUserWebWriterCode();
  
  }

}
