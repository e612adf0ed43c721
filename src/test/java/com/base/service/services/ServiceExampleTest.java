/*
 * Integration tests of ServiceExample over the database set up by applicationContext.xml, with one
 * context shared by the whole class. Each test saves rows under its own document-number prefix, so
 * rows left by other tests do not affect its lookups. It reads them back through findOne or find
 * with a FilterExample. The helpers build a pojo with detail items, build a filter whose
 * "detalles" initializer is set only when one is given, and list items in sorted order for
 * comparison.
 */
package com.base.service.services;

import static org.junit.Assert.*;

import com.base.commons.filters.FilterExample;
import com.base.commons.filters.FilterExampleDet;
import com.base.commons.pojos.ExampleDetPojo;
import com.base.commons.pojos.ExamplePojo;
import com.base.commons.pojos.PagedResult;
import com.base.model.entities.Example;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.PersistenceException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceExampleTest {

	private static ClassPathXmlApplicationContext context;
	private static ServiceExample service;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		service = context.getBean(ServiceExample.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	/**
	 * Each detail pojo gets the parent as its back-reference before the save.
	 */
	private static ExamplePojo save(String nroDocumento, String... items) throws Exception {
		ExamplePojo pojo = new ExamplePojo(nroDocumento);
		for (String item : items) {
			pojo.getDetalles().add(new ExampleDetPojo(pojo, item));
		}
		return service.saveOrUpdate(pojo, null);
	}

	/**
	 * A null detalles leaves the key out of initializers, which the mapper treats as not loading
	 * details into pojos.
	 */
	private static FilterExample filter(String nroDocumento, Object detalles) {
		FilterExample filter = new FilterExample();
		filter.setNroDocumento(nroDocumento);
		if (detalles != null) {
			filter.getInitializers().put("detalles", detalles);
		}
		return filter;
	}

	private static List<String> items(ExamplePojo pojo) {
		// Sorted, so that comparisons do not depend on the order in which details come back.
		return pojo.getDetalles().stream().map(ExampleDetPojo::getItem).sorted().collect(Collectors.toList());
	}

	@Test
	public void saveGeneratesIdsAndStoresTheDetails() throws Exception {
		ExamplePojo saved = save("A-1", "x", "y");
		assertNotNull(saved.getId());

		ExamplePojo found = service.findOne(filter("A-1", true));
		assertEquals(saved.getId(), found.getId());
		assertEquals(Arrays.asList("x", "y"), items(found));
		// Each stored detail also received a generated, positive id.
		assertTrue(found.getDetalles().stream().allMatch(detalle -> detalle.getId() > 0));
	}

	@Test
	public void updateStoresTheDocumentDeletesOrphansAndAddsDetails() throws Exception {
		save("B-1", "keep", "drop");
		ExamplePojo found = service.findOne(filter("B-1", true));
		found.setNroDocumento("B-2");
		found.getDetalles().removeIf(detalle -> detalle.getItem().equals("drop"));
		found.getDetalles().add(new ExampleDetPojo(found, "new"));
		// The filter's detalles initializer makes the returned pojo include its details, and the
		// newly added one must come back with an id.
		ExamplePojo returned = service.saveOrUpdate(found, filter(null, true));
		assertTrue(returned.getDetalles().stream().allMatch(detalle -> detalle.getId() != null));

		// The old document number no longer matches, and the same id appears under B-2, so the row
		// was updated rather than duplicated.
		assertNull(service.findOne(filter("B-1", null)));
		ExamplePojo updated = service.findOne(filter("B-2", true));
		assertEquals(found.getId(), updated.getId());
		// The removed "drop" detail is gone from the database, not only from the list.
		assertEquals(Arrays.asList("keep", "new"), items(updated));
	}

	@Test
	public void saveListRecordsErrorsOnlyWhenFailOneFailAllIsFalse() throws Exception {
		FilterExample goOn = new FilterExample();
		goOn.setFailOneFailAll(false);
		// Id -5 makes the first save fail as a detached entity. With failOneFailAll false, that
		// pojo gets error code 9999 and the second item still saves.
		List<ExamplePojo> saved = service.saveOrUpdateList(Arrays.asList(new ExamplePojo(-5L, "C-1"), new ExamplePojo("C-2")), goOn);
		assertEquals("9999", saved.get(0).getError().getCode());
		assertTrue(saved.get(0).getError().getMessage().contains("detached entity"));
		assertNull(saved.get(1).getError());

		try {
			// A new FilterExample keeps the default failOneFailAll, so the same failure is
			// rethrown as a PersistenceException and C-3 is never stored.
			service.saveOrUpdateList(Arrays.asList(new ExamplePojo(-5L, "C-3")), new FilterExample());
			fail("the default failOneFailAll rethrows");
		} catch (PersistenceException expected) {
		}
		assertNull(service.findOne(filter("C-3", null)));

		// A checked exception from a hook rolls back the items saved before it.
		ServiceExample refusing = context.getAutowireCapableBeanFactory().createBean(RefusingService.class);
		try {
			refusing.saveOrUpdateList(Arrays.asList(new ExamplePojo("C-4"), new ExamplePojo("refused")), null);
			fail("the hook's exception is rethrown");
		} catch (Exception expected) {
			assertEquals("refused", expected.getMessage());
		}
		assertNull(service.findOne(filter("C-4", null)));
	}

	/**
	 * Throws from validateSave only for the entity whose document number is "refused"; other
	 * entities pass.
	 */
	public static class RefusingService extends ServiceExample {
		@Override
		protected void validateSave(Example entity) throws Exception {
			if (entity.getNroDocumento().equals("refused")) {
				throw new Exception("refused");
			}
		}
	}

	@Test
	public void findFiltersByIdAndDocumentPagesAndOrders() throws Exception {
		ExamplePojo first = save("D-1");
		// Three rows share D-1 so the paging below has a partial last page.
		save("D-1");
		save("D-1");
		save("D-0");

		FilterExample byId = filter(null, null);
		byId.setId(first.getId());
		assertEquals(first.getId(), service.findOne(byId).getId());

		FilterExample paged = filter("D-1", null);
		// Page 2 with 2 rows per page over 3 matches holds just the third row, while rowsCount
		// still reports all 3.
		paged.setPage(2L);
		paged.setRowsForPage(2L);
		PagedResult<ExamplePojo> page = service.find(paged);
		assertEquals(Integer.valueOf(3), page.getRowsCount());
		assertEquals(1, page.getEntities().size());

		// A non-positive id filters nothing; an item without a direction sorts ascending.
		FilterExample ordered = filter(null, null);
		ordered.setId(-1L);
		// Orders by document descending, then by id ascending; the loop checks each adjacent pair
		// against that rule.
		ordered.setOrders("nroDocumento desc,id");
		List<ExamplePojo> all = service.find(ordered).getEntities();
		assertTrue(all.size() >= 4);
		for (int i = 1; i < all.size(); i++) {
			int documents = all.get(i - 1).getNroDocumento().compareTo(all.get(i).getNroDocumento());
			assertTrue(documents > 0 || (documents == 0 && all.get(i - 1).getId() < all.get(i).getId()));
		}

		// The direction keyword is also accepted in upper case.
		ordered.setOrders("id DESC");
		all = service.find(ordered).getEntities();
		assertTrue(all.get(0).getId() > all.get(all.size() - 1).getId());
	}

	@Test
	public void initializersBringDetailsAndTheirParent() throws Exception {
		save("E-1", "x");

		// find with no initializer, and findOne with false, both leave details empty.
		assertTrue(service.find(filter("E-1", null)).getEntities().get(0).getDetalles().isEmpty());
		assertTrue(service.findOne(filter("E-1", false)).getDetalles().isEmpty());
		// true loads the details but not their parent, so each detail's example stays null.
		assertNull(service.findOne(filter("E-1", true)).getDetalles().get(0).getExample());

		FilterExampleDet detalles = new FilterExampleDet();
		// A nested filter under "example" loads each detail's parent as well, which makes its
		// document number readable.
		detalles.getInitializers().put("example", new FilterExample());
		ExamplePojo found = service.find(filter("E-1", detalles)).getEntities().get(0);
		assertEquals("E-1", found.getDetalles().get(0).getExample().getNroDocumento());
	}

	@Test
	public void findOneGivesNullForNoneOrSeveral() throws Exception {
		save("F-1");
		save("F-2");
		// Two rows match F-2, while F-0 matches none.
		save("F-2");

		assertEquals("F-1", service.findOne(filter("F-1", null)).getNroDocumento());
		assertNull(service.findOne(filter("F-0", null)));
		// Several matches give null, just as no match does.
		assertNull(service.findOne(filter("F-2", null)));
	}

	@Test
	public void deleteAndDeleteListRemoveExamplesWithTheirDetails() throws Exception {
		// The details' foreign key makes the delete fail if a detail were left behind.
		save("G-1", "x", "y");
		save("G-2", "x");
		save("G-3");

		service.delete(service.findOne(filter("G-1", true)), null);
		assertNull(service.findOne(filter("G-1", null)));

		List<ExamplePojo> found = Arrays.asList(service.findOne(filter("G-2", true)), service.findOne(filter("G-3", true)));
		// deleteList receives the pojos as found: one with a detail and one with none.
		service.deleteList(found, null);
		assertNull(service.findOne(filter("G-2", null)));
		assertNull(service.findOne(filter("G-3", null)));
	}
}
