/*
 * Forwards each mouse click on the MercadosIns button to jButton_MercadosIns_mouseClicked of the
 * given Frame_Mercados, which does the insertion into the table.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *  da ins na tabela mercados
 */

class Frame_Mercados_jButton_MercadosIns_mouseAdapter extends MouseAdapter {
  Frame_Mercados adaptee;

  Frame_Mercados_jButton_MercadosIns_mouseAdapter(Frame_Mercados adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_MercadosIns_mouseClicked(e);
  }
}
