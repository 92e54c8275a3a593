/*
 * Forwards mouse clicks on the up button to jButton_PTrabalhoUp_mouseClicked of the
 * Frame_PTrabalho passed at construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_PTrabalho_jButton_PTrabalhoUp_mouseAdapter extends MouseAdapter
 {
    Frame_PTrabalho adaptee;

     Frame_PTrabalho_jButton_PTrabalhoUp_mouseAdapter(Frame_PTrabalho adaptee) 
      {
        this.adaptee = adaptee;
      }
    public void mouseClicked(MouseEvent e) 
     {
	 	adaptee.jButton_PTrabalhoUp_mouseClicked(e);
	 }
 }
