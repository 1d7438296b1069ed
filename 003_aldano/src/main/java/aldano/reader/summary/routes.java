/*
 * Gives static access to one shared instance each of three ReverseSummaryWebReaderCode classes,
 * taken from this package and its javascript and ref subpackages.
 */
package aldano.reader.summary;

public class routes {
  
  public static final aldano.reader.summary.ReverseSummaryWebReaderCode SummaryWebReaderCode = new aldano.reader.summary.ReverseSummaryWebReaderCode();

  /**
   * The nested static holders keep the three same-named types apart by access path.
   */
  public static class javascript {
    
    public static final aldano.reader.summary.javascript.ReverseSummaryWebReaderCode SummaryWebReaderCode = new aldano.reader.summary.javascript.ReverseSummaryWebReaderCode();

  }

  public static class ref {
    
    public static final aldano.reader.summary.ref.ReverseSummaryWebReaderCode SummaryWebReaderCode = new aldano.reader.summary.ref.ReverseSummaryWebReaderCode();

  }

}
