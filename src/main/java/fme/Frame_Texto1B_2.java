package fme;

import java.util.HashMap;

/**
 * Página de texto livre: uma por cada linha "pagina = id | Frame_Texto1B_2 | legenda | titulo=..."
 * do fme.cfg; os dados são o CBRegisto_Texto1B_2 com a mesma tag (CBData.Textos).
 */
public class Frame_Texto1B_2 extends Frame_Texto1B_1
{
	private static final long serialVersionUID = 1L;

	public void set_params(String _tag, HashMap params)
	{
		String titulo = (String)params.get("titulo");
		params.put("TITULO", titulo.toUpperCase());
		params.put("DESIGN", titulo);
		super.set_params(_tag, params);
	}

	// o registo desta página
	CBRegisto_Texto1B_2 getTexto2()
	{
		for (int i=0; i<CBData.Textos.size(); i++)
			if (((CBRegisto_Texto1B_2)CBData.Textos.elementAt(i)).tag.equals(tag))
				return (CBRegisto_Texto1B_2)CBData.Textos.elementAt(i);
		return null;
	}

	public void clear_page()
	{
		if (getTexto2() != null) getTexto2().Clear();
	}
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		if (getTexto2() != null) grp.add_grp(getTexto2().validar(null));
		return grp;
	}
}
