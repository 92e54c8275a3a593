/*
 * Checks field validators directly, without the window, and the CAE table rules through the shared
 * frame. A validator returns the normalised text when it accepts and null when it rejects.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** Regras de validação: tipos dos campos e regras dos quadros */
public class RegrasTest {

	@Test
	public void tipos_dos_campos() {
		assertEquals("500000000", CFLib.VLD_NIF.validar("500000000"));
		assertNull(CFLib.VLD_NIF.validar("500000001"));				// dígito de controlo errado
		// Eight digits are rejected as too short.
		assertNull(CFLib.VLD_NIF.validar("50000000"));
		// A comma is accepted as the decimal separator; output uses a point and two decimals.
		assertEquals("99.50", CFLib.VLD_PERC.validar("99,5"));
		assertNull(CFLib.VLD_PERC.validar("100.01"));					// percentagem acima de 100
		assertEquals("-12.00", CFLib.VLD_VALOR_S.validar("-12"));
		// VLD_VALOR_S accepts negatives, VLD_VALOR refuses them.
		assertNull(CFLib.VLD_VALOR.validar("-12"));
		// Rounds to a whole number: 1234.6 gives 1235.
		assertEquals("1235", CFLib.VLD_VALOR_0.validar("1234.6"));
		// 30 February is refused, so the date is checked against the calendar, not just its
		// format.
		assertNull(CFLib.VLD_DATA.validar("2025-02-30"));
		assertEquals("2025-02-28", CFLib.VLD_DATA.validar("2025-02-28"));
		assertNull(CFLib.VLD_ANO_MES.validar("2025-13"));
		assertNull(CFLib.VLD_COD_POSTAL.validar("1000"));
		// Blank gives "" rather than null, so an empty field is not a type error.
		assertEquals("", CFLib.VLD_INT.validar("  "));
	}

	@Test
	public void quadro_de_cae_valida_linhas_incompletas_e_totais() throws Exception {
		// abrir resets the form, so every row not set below is empty.
		Programa.abrir();
		Frame_IdProm_1 p1= (Frame_IdProm_1) Programa.pagina("IdProm_1");
		Programa.swing(() -> {
			p1.getJTable_CAE().setValueAt("62010", 0, 0);
			p1.getJTable_CAE().setValueAt("70", 0, 2);
			p1.getJTable_CAE().setValueAt("30", 1, 2);		// linha sem CAE
		});
		String m= ProgramaTest.mensagens(CBData.PromCae.validar(null, ""));
		assertTrue(m, m.contains("Linha 2 incompleta: CAE - Preenchimento obrigatório"));
		// Column 2 is perc_pre: 70 + 30 = 100, so there is no pre-project message, while the
		// post-project column stays empty and its 100% rule reports.
		assertTrue(m, m.contains("100% da actividade (pós-projecto)"));
		assertFalse(m, m.contains("(pré-projecto)"));
		assertFalse(m, m.contains("Linha 3"));				// as linhas vazias não contam
		// The incomplete second row still counts in the sum.
		assertEquals(100.0, CBData.PromCae.getSum("perc_pre"), 0.001);
	}
}
