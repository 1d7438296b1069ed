/*
 * Holds one shared instance of each of three ReverseTeamWebReaderCode types from separate
 * packages, created once when the class initializes and reached by callers through static final
 * fields.
 */
package dranoria.reader.team;

public class routes {
  
  public static final dranoria.reader.team.ReverseTeamWebReaderCode TeamWebReaderCode = new dranoria.reader.team.ReverseTeamWebReaderCode();

  /**
   * The nested classes let the same-named field appear three times, each holding a different type.
   */
  public static class javascript {
    
    public static final dranoria.reader.team.javascript.ReverseTeamWebReaderCode TeamWebReaderCode = new dranoria.reader.team.javascript.ReverseTeamWebReaderCode();
  
  }

  public static class ref {
    
    public static final dranoria.reader.team.ref.ReverseTeamWebReaderCode TeamWebReaderCode = new dranoria.reader.team.ref.ReverseTeamWebReaderCode();
  
  }

}
