/*
 * Forwards each mouse click on the MercadosAdd button to jButton_MercadosAdd_mouseClicked of the
 * Frame_Mercados passed in.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_Mercados_jButton_MercadosAdd_mouseAdapter extends MouseAdapter {
  Frame_Mercados adaptee;

  Frame_Mercados_jButton_MercadosAdd_mouseAdapter(Frame_Mercados adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_MercadosAdd_mouseClicked(e);
  }
}
