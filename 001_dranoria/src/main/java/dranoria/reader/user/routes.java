/*
 * Holds one shared instance of each of three ReverseUserWebReaderCode types from separate
 * packages, created once when the class initializes and reached by callers through static final
 * fields.
 */
package dranoria.reader.user;

public class routes {
  
  public static final dranoria.reader.user.ReverseUserWebReaderCode UserWebReaderCode = new dranoria.reader.user.ReverseUserWebReaderCode();

  /**
   * The nested classes let the same-named field appear three times, each holding a different type.
   */
  public static class javascript {
    
    public static final dranoria.reader.user.javascript.ReverseUserWebReaderCode UserWebReaderCode = new dranoria.reader.user.javascript.ReverseUserWebReaderCode();
  
  }

  public static class ref {
    
    public static final dranoria.reader.user.ref.ReverseUserWebReaderCode UserWebReaderCode = new dranoria.reader.user.ref.ReverseUserWebReaderCode();
  
  }

}
