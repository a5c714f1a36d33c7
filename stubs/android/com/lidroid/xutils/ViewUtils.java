// Stand-in for xUtils 2 ViewUtils: sets @ContentView, fills @ViewInject fields and binds @OnClick
// methods (private ones too) by reflection. Ids missing from the layout are skipped.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	/** Sets the activity's @ContentView layout, then injects its views and clicks. */
	public static void inject(Activity activity) {
		for (Class<?> c = activity.getClass(); scanned(c); c = c.getSuperclass()) {
			ContentView contentView = c.getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
				break;
			}
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Injects the handler's (a fragment's or a view holder's) fields and clicks from root. */
	public static void inject(Object handler, View root) {
		for (Class<?> c = handler.getClass(); scanned(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				View view = root.findViewById(viewInject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (Exception e) {
					throw new IllegalStateException("cannot inject " + c.getName() + "." + field.getName()
							+ " with " + view.getClass().getName(), e);
				}
			}
			for (Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = root.findViewById(id);
					if (view != null) {
						view.setOnClickListener(new ClickHandler(handler, method));
					}
				}
			}
		}
	}

	/** Classes of the app and of the stand-ins are scanned; android.* and java.* ones are not. */
	private static boolean scanned(Class<?> c) {
		if (c == null) {
			return false;
		}
		String name = c.getName();
		return !name.startsWith("android.") && !name.startsWith("java.");
	}

	private static class ClickHandler implements View.OnClickListener {
		private final Object handler;
		private final Method method;

		ClickHandler(Object handler, Method method) {
			this.handler = handler;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				if (method.getParameterTypes().length == 0) {
					method.invoke(handler);
				} else {
					method.invoke(handler, v);
				}
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
