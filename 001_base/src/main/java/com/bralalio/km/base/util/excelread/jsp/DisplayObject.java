/*
 * Carries one sheet's result: the value classes whose sheet index matched, now holding cell text,
 * and the CommonGrid of displayed cell texts; both start null.
 */
package com.bralalio.km.base.util.excelread.jsp;

import com.bralalio.km.base.obj.grid.CommonGrid;

import java.util.List;

public class DisplayObject {
	private List valueClassList = null;
	private CommonGrid grid = null;

	public DisplayObject() {		
		
	}
	
	
	public void setValueClassList(List valueClassList){
		this.valueClassList = valueClassList;
	}
	
	public List getValueClassList(){
		return this.valueClassList;
	}
	
	public void setGrid(CommonGrid grid){
		this.grid = grid;
	}
	
	public CommonGrid getGrid(){
		return this.grid;
	}
	
	
}
