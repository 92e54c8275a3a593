/*
 * Passes each mouse click on the button it is attached to, event unchanged, to
 * Frame_ListaCoop.jButton_ListaCoopAdd_mouseClicked, where the actual handling lives.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_ListaCoop_jButton_ListaCoopAdd_mouseAdapter extends MouseAdapter {
    Frame_ListaCoop adaptee;

    Frame_ListaCoop_jButton_ListaCoopAdd_mouseAdapter(Frame_ListaCoop adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_ListaCoopAdd_mouseClicked(e);
    }
}
