/*
 * Static helpers that set up log4j, either with its default console configuration or from an XML
 * configuration file path.
 */
package com.bralalio.km.base.logger;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 *  <b>打印Log的配置</b><br>
 */
public class Configurator { 
	/**
	 * Protected so that all use goes through the static methods.
	 */
	protected Configurator(){		
	}
    
	/**
	 * 对打印Log的基本配置
	 */
     public static void basicConfigurator() {                  
		BasicConfigurator.configure();			
     }
     
    /**
	 * 对打印Log的基本配置,指定配置文件
	 */
     public static void xmlConfigure(String log4j_xml){
     	DOMConfigurator.configure(log4j_xml);     	
     }
	
}
