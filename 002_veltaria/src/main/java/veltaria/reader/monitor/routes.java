/*
 * Exposes one shared instance each of the three same-named ReverseMonitorWebReaderCode classes,
 * built once as their holder class initializes.
 */
package veltaria.reader.monitor;

public class routes {
  
  public static class javascript {
    
    public static final veltaria.reader.monitor.javascript.ReverseMonitorWebReaderCode MonitorWebReaderCode = new veltaria.reader.monitor.javascript.ReverseMonitorWebReaderCode();
    
  }
  
  public static class ref {
    
    public static final veltaria.reader.monitor.ref.ReverseMonitorWebReaderCode MonitorWebReaderCode = new veltaria.reader.monitor.ref.ReverseMonitorWebReaderCode();
    
  }
  
  /**
   * Unqualified, so this names the class in veltaria.reader.monitor itself.
   */
  public static final ReverseMonitorWebReaderCode MonitorWebReaderCode = new ReverseMonitorWebReaderCode();
  
}
