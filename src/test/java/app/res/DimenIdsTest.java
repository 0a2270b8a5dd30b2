/*
 * Checks by reflection that every public field of DimenIds is a final int in the 0x7f07 block and
 * that the ids rise in name order.
 */
package app.res;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class DimenIdsTest {

	@Test
	public void idsRiseWithTheNamesInTheHighHalf0x7f07() throws Exception {
		Field[] fields = DimenIds.class.getFields();
		Arrays.sort(fields, Comparator.comparing(Field::getName));
		int last = 0x7f070000;
		for (Field field : fields) {
			assertTrue(Modifier.isFinal(field.getModifiers()));
			int id = field.getInt(null);
			// id >>> 16 keeps the top 16 bits, and since last starts at 0x7f070000, a first id of
			// exactly 0x7f070000 fails.
			assertTrue(field.getName() + " = " + Integer.toHexString(id), id > last && id >>> 16 == 0x7f07);
			last = id;
		}
		assertEquals(0x7f070066, DimenIds.design_appbar_elevation);
		assertEquals(0x7f070079, DimenIds.design_fab_size_normal);
		assertEquals(0x7f07013e, DimenIds.mtrl_shape_corner_size_small_component);
	}
}
