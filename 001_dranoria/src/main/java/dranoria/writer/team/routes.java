/*
 * Holds one shared instance of each of three ReverseTeamWebWriterCode types from separate
 * packages, created once when the class initializes and reached by callers through static final
 * fields.
 */
package dranoria.writer.team;

public class routes {
  
  public static final dranoria.writer.team.ReverseTeamWebWriterCode TeamWebWriterCode = new dranoria.writer.team.ReverseTeamWebWriterCode();

  /**
   * The nested classes let the same-named field appear three times, each holding a different type.
   */
  public static class javascript {
    
    public static final dranoria.writer.team.javascript.ReverseTeamWebWriterCode TeamWebWriterCode = new dranoria.writer.team.javascript.ReverseTeamWebWriterCode();
  
  }

  public static class ref {
    
    public static final dranoria.writer.team.ref.ReverseTeamWebWriterCode TeamWebWriterCode = new dranoria.writer.team.ref.ReverseTeamWebWriterCode();
  
  }

}
