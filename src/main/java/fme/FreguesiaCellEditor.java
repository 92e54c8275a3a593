/*
 * Combo-box cell editor that starts editing on one click and, each time it opens, refills the
 * combo's choices for the edited row according to the table's name. The combo must be a
 * SteppedComboBox for the matched tables, and every table using this editor must have a name.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class FreguesiaCellEditor extends DefaultCellEditor
{
	FreguesiaCellEditor(JComboBox jc)
	{
		super(jc);
		setClickCountToStart(1);	
	}
	void force_stopCellEditing()
	{
		super.stopCellEditing();
	}
    public Component getTableCellEditorComponent
    (JTable table, Object value, boolean isSelected, int row, int column) 
    {

      
      Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);

      if (table.getName().startsWith("PromLocal"))
      {
    	  CBTabela_PromLocal pl = CBData.PromLocal;
    	  String tab_name = table.getName();
    	  // table name suffix "_0" is the promoter, "_n" the n-th co-promoter
    	  tab_name = tab_name.substring(tab_name.lastIndexOf("_")+1,tab_name.length());
    	  if (!tab_name.equals("0"))
    		  pl = (CBTabela_PromLocal)CBData.ListaCoop.Lista_PromLocal.elementAt(Integer.parseInt(tab_name)-1);
    	  pl._filter_populate_freguesias((SteppedComboBox)c,row);
      }
      
      if (table.getName().equals("PME_Tabela"))
      {
   	     CBData.PME._filter_populate_freguesias((SteppedComboBox)c, row);    	        	  
      }
      
      // QInv_Tabela and QuadrosTecn_Tabela get establishment choices rather than freguesias.
      if (table.getName().equals("QInv_Tabela"))
      {
        CBData.QInv._filter_populate_estabs((SteppedComboBox)c, row);
      }

	  if (table.getName().equals("QuadrosTecn_Tabela"))
	  {
		  CBData.QuadrosTecn._filter_populate_estabs((SteppedComboBox)c, row);
		
	  }	
	  
      return c;
    }  
}
