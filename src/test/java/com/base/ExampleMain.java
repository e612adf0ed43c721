package com.base;

import com.base.commons.filters.FilterExample;
import com.base.commons.pojos.ExampleDetPojo;
import com.base.commons.pojos.ExamplePojo;
import com.base.service.services.ServiceExample;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The README's example: saves an Example with the document number and detail items given as
 * arguments, finds it back with its details, prints it and deletes it.
 */
public class ExampleMain {

	public static void main(String[] args) throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			ServiceExample service = context.getBean(ServiceExample.class);

			ExamplePojo pojo = new ExamplePojo(args.length > 0 ? args[0] : "0001");
			for (int i = 1; i < args.length; i++) {
				pojo.getDetalles().add(new ExampleDetPojo(pojo, args[i]));
			}
			ExamplePojo saved = service.saveOrUpdate(pojo, null);

			FilterExample filter = new FilterExample();
			filter.setId(saved.getId());
			filter.getInitializers().put("detalles", true);
			ExamplePojo found = service.findOne(filter);
			System.out.println("Example " + found.getId() + ", document " + found.getNroDocumento());
			for (ExampleDetPojo detalle : found.getDetalles()) {
				System.out.println("  detail " + detalle.getId() + ": " + detalle.getItem());
			}

			service.delete(found, null);
			System.out.println("Deleted; found again: " + service.findOne(filter));
		}
	}
}
