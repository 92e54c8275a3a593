/*
 * Forwards each mouse click on the MercadosCopy button to jButton_MercadosCopy_mouseClicked of the
 * given Frame_Mercados, which does the copying of selected rows.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * copia linhas selecionadas
 */

class Frame_Mercados_jButton_MercadosCopy_mouseAdapter extends MouseAdapter {
  Frame_Mercados adaptee;

  Frame_Mercados_jButton_MercadosCopy_mouseAdapter(Frame_Mercados adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_MercadosCopy_mouseClicked(e);
  }
}
