package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_IdProm_2_jButton_SociosPartDel_mouseAdapter extends MouseAdapter 
{
    Frame_IdProm_2 adaptee;

    Frame_IdProm_2_jButton_SociosPartDel_mouseAdapter(Frame_IdProm_2 adaptee) 
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) 
    {
        adaptee.jButton_SociosPartDel_mouseClicked(e);
    }
}
