/*
 * Passes each mouse click on the button it is attached to, event unchanged, to
 * Frame_IdProm_1.jButton_PromLocalIns_mouseClicked, where the actual handling lives.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_IdProm_1_jButton_PromLocalIns_mouseAdapter extends MouseAdapter {
    Frame_IdProm_1 adaptee;

    Frame_IdProm_1_jButton_PromLocalIns_mouseAdapter(Frame_IdProm_1 adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_PromLocalIns_mouseClicked(e);
    }
}
