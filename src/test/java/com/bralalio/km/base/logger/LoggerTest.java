/*
 * Checks the project's Logger wrapper in two ways. The first test writes a log4j XML configuration
 * that sends this class's logger, with additivity off, to a UTF-8 file using the pattern "%p %c
 * %m%n". It loads that configuration through Configurator.xmlConfigure and then compares the line
 * written for each level. The second test checks the per-thread buffers: warnings, errors and all
 * messages are kept with a timestamp for each thread, a fresh thread sees them empty, and
 * clearTreadMsg empties them. Both tests use the same logger name, so the second test clears the
 * buffers before it logs.
 */
package com.bralalio.km.base.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.km.TestXls;
import com.bralalio.km.base.util.FileUtility;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void xmlConfigurationSendsProjectLoggersToItsAppender() throws Exception {
        File log = new File(tmp.getRoot(), "out.log");
        // Additivity false keeps these messages out of the root logger's appenders, so the file
        // holds only the four lines checked below.
        String config = TestXls.text(tmp.getRoot(), "log4j.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">"
                + "<appender name=\"file\" class=\"org.apache.log4j.FileAppender\">"
                + "<param name=\"File\" value=\"" + log.getPath() + "\"/><param name=\"Encoding\" value=\"UTF-8\"/>"
                + "<layout class=\"org.apache.log4j.PatternLayout\"><param name=\"ConversionPattern\" value=\"%p %c %m%n\"/></layout>"
                + "</appender><logger name=\"" + LoggerTest.class.getName() + "\" additivity=\"false\">"
                + "<level value=\"debug\"/><appender-ref ref=\"file\"/></logger></log4j:configuration>");
        Configurator.xmlConfigure(config);

        Logger logger = Logger.getLogger(LoggerTest.class);
        logger.debug("调试");
        logger.info("信息");
        logger.warn("警告");
        logger.error("错误");
        logger.clearTreadMsg();
        String name = LoggerTest.class.getName();
        // Line ends are turned into CRLF before the comparison, so the check holds whether the
        // appender writes LF or CRLF.
        assertEquals("DEBUG " + name + " 调试\r\nINFO " + name + " 信息\r\nWARN " + name + " 警告\r\nERROR " + name + " 错误\r\n",
                FileUtility.getFileString(log.getPath()).replaceAll("\r?\n", "\r\n"));
    }

    @Test
    public void keepsEachThreadsWarningsAndErrors() throws Exception {
        final Logger logger = Logger.getLogger(LoggerTest.class);
        logger.clearTreadMsg();
        logger.info("i");
        logger.warn("w");
        logger.error("e", new IllegalStateException("boom"));
        // Each buffered line starts with a timestamp of the form yyyy-MM-dd HH:mm:ss,SSS and a
        // space, followed by the level and the message. Only the shape of the timestamp is
        // checked.
        String pattern = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,\\d{3} ";
        assertTrue(logger.getThreadWarnMsg().matches(pattern + "WARN w\r\n"));
        // The (?s) flag lets .* span the stack trace lines that follow the exception class and its
        // text.
        assertTrue(logger.getThreadErrorMsg().matches("(?s)" + pattern + "ERROR e\r\njava.lang.IllegalStateException: boom.*"));
        // The all-messages buffer keeps the info, warn and error lines in the order they were
        // logged.
        assertTrue(logger.getTreadAllMsg().matches("(?s)" + pattern + "INFO i\r\n" + pattern + "WARN w\r\n" + pattern
                + "ERROR e\r\n.*"));

        final String[] other = new String[1];
        // A second thread reads the same logger's buffers and finds them empty, which shows the
        // buffers are held per thread rather than per logger.
        Thread t = new Thread() {
            public void run() {
                other[0] = logger.getTreadAllMsg() + logger.getThreadWarnMsg();
            }
        };
        t.start();
        t.join();
        assertEquals("", other[0]);

        // After clearing, all three buffers return empty strings rather than null; null parts
        // would have joined as "nullnullnull".
        logger.clearTreadMsg();
        assertEquals("", logger.getTreadAllMsg() + logger.getThreadWarnMsg() + logger.getThreadErrorMsg());
    }
}
