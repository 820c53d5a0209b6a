package com.bralalio.km.common.logging;

/**
 *  Log interface
 */
public interface Log {

    /**
     * Check whether debug logging is enabled.
     * <p>
     * @return true if debug messages are logged
     */
    public boolean isDebugEnabled();
    
  
    /**
     * Log a message with error priority.
     * <p>
     * @param message to log
     */
    public void error( String  message);
    /**
     * Overload that takes the exception itself, so a caller need not build a message first.
     */
    public void error( Throwable  throwable);
        
    /**
     * Callers can test isDebugEnabled first to skip building costly debug text.
     */
    public void debug( String message);
    
    public void info( String message);
    
    public void warn( String message);

}
