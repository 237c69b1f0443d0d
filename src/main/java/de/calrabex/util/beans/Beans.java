/*
 * Looks up JavaBeans properties by name through java.beans introspection and reads their values by
 * invoking the getter reflectively. The class-based lookup builds a BeanInfo and passes it to the
 * BeanInfo-based one. The value readers build on that lookup, and the chained reader repeats a
 * single read along a path.
 */
package de.calrabex.util.beans;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

public final class Beans {

	public final static PropertyDescriptor getProperty(Class <?> beanClass, String propertyName) throws IntrospectionException {
		return getProperty(Introspector.getBeanInfo(beanClass), propertyName);
	}

	/**
	 * Scans the descriptors in order and returns the first one whose name matches exactly, case
	 * included. An unknown name raises IntrospectionException instead of returning null.
	 */
	public final static PropertyDescriptor getProperty(BeanInfo beanInfo, String propertyName) throws IntrospectionException {
		for (PropertyDescriptor prop : beanInfo.getPropertyDescriptors()) {
			if (prop.getName().equals(propertyName)) return prop;
		}
		throw new IntrospectionException("No such property " + propertyName);
	}

	public final static Object getPropertyValue(BeanInfo beanInfo, Object bean, String propertyName) throws IntrospectionException, IllegalAccessException, InvocationTargetException {
		return Beans.getProperty(beanInfo, propertyName).getReadMethod().invoke(bean);
	}

	public final static Object getPropertyValue(Object bean, String propertyName) throws IntrospectionException, IllegalAccessException, InvocationTargetException {
		return Beans.getProperty(bean.getClass(), propertyName).getReadMethod().invoke(bean);
	}
	
	/**
	 * Splits the path on "#" and feeds each result in as the next bean, so "a#b" reads getA() and
	 * then getB() on that result. A null at any step, or any introspection, access or invocation
	 * exception, yields null, so callers cannot tell a missing property from a null value.
	 */
	public static final Object getChainedPropertyValue(Object o, String propertyName) {
		try {
			String[] properties = propertyName.split("#");
			for (String property: properties) {
				o = Beans.getPropertyValue(o, property);
				if (o == null) return null;
			}
			return o;

		} catch (IntrospectionException e) { //NOPMD
		} catch (IllegalAccessException e) { //NOPMD
		} catch (InvocationTargetException e) { //NOPMD
		};
		
		return null;
	}

}
