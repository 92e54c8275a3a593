package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Combo cuja lista (popup) pode ser mais larga do que a caixa:
 * largura do popup = max(largura da caixa, popupWidth).
 */
class SteppedComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;
	protected int popupWidth = 0;
	private boolean abrir = false;		// o popup está a calcular o seu tamanho

	public SteppedComboBox() {
		super();
	}

	public void setPopupWidth(int w) {
		popupWidth = w;
	}

	// O BasicComboPopup avisa os listeners e logo a seguir dimensiona a lista
	// com getSize() da combo: só essa chamada devolve a largura alargada.
	public void firePopupMenuWillBecomeVisible() {
		super.firePopupMenuWillBecomeVisible();
		abrir = true;
	}

	public void firePopupMenuWillBecomeInvisible() {
		abrir = false;
		super.firePopupMenuWillBecomeInvisible();
	}

	public void firePopupMenuCanceled() {
		abrir = false;
		super.firePopupMenuCanceled();
	}

	public Dimension getSize() {
		Dimension d = super.getSize();
		if (abrir) {
			abrir = false;
			d.width = Math.max(d.width, popupWidth);
		}
		return d;
	}
}
