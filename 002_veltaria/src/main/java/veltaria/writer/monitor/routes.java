/*
 * Exposes one shared instance each of the three same-named ReverseMonitorWebWriterCode classes,
 * built once as their holder class initializes.
 */
package veltaria.writer.monitor;

public class routes {
  
  public static class javascript {
    
    public static final veltaria.writer.monitor.javascript.ReverseMonitorWebWriterCode MonitorWebWriterCode = new veltaria.writer.monitor.javascript.ReverseMonitorWebWriterCode();
    
  }
  
  public static class ref {
    
    public static final veltaria.writer.monitor.ref.ReverseMonitorWebWriterCode MonitorWebWriterCode = new veltaria.writer.monitor.ref.ReverseMonitorWebWriterCode();
    
  }
  
  /**
   * Unqualified, so this names the class in veltaria.writer.monitor itself.
   */
  public static final ReverseMonitorWebWriterCode MonitorWebWriterCode = new ReverseMonitorWebWriterCode();
  
}
