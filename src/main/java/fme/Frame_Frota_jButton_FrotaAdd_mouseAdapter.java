/*
 * Forwards mouse clicks on the fleet add button to Frame_Transportes.jButton_FrotaAdd_mouseClicked
 * on the frame given at construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_Frota_jButton_FrotaAdd_mouseAdapter extends MouseAdapter 
{
    Frame_Transportes adaptee;

    Frame_Frota_jButton_FrotaAdd_mouseAdapter(Frame_Transportes adaptee) 
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) 
    {
        // No work is done here; the click event goes unchanged to the frame.
        adaptee.jButton_FrotaAdd_mouseClicked(e);
    }
}
